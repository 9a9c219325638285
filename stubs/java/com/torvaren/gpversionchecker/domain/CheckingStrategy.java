// Stand-in for the GPVersionChecker library (Google Play version check; not served by any registry).
package com.torvaren.gpversionchecker.domain;

public enum CheckingStrategy {
    ALWAYS, ONE_PER_DAY, ONE_PER_VERSION, ONE_PER_VERSION_PER_DAY
}
