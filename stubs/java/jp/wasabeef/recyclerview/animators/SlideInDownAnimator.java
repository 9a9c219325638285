// Stand-in for recyclerview-animators (jp.wasabeef:recyclerview-animators; no support-library version is
// served by any registry): added rows come in with the support library's default animation.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

public class SlideInDownAnimator extends DefaultItemAnimator {
}
