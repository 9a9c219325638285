// Stand-in for recyclerview-animators (jp.wasabeef:recyclerview-animators; no support-library version is
// served by any registry): rows fade in and out, as the support library's default animator does it.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class FadeInAnimator extends DefaultItemAnimator {
}
