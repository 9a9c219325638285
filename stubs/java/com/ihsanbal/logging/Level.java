// Stand-in for ihsanbal LoggingInterceptor (served by no registry reached here): how much of an exchange is logged.
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
