/*
 * A button that switches between a normal state and a loading state. In the normal state its text
 * is picked by selection. In the loading state it shows the loading text, hides its compound
 * drawables, turns off clicking and draws a spinner centred over itself. XML attributes set the
 * spinner, the selected, default and loading texts, the initial loading flag and keepClickable,
 * and readAttributes then enters the matching state. Callers move between the two states with
 * enterLoadingState, restoreState or setLoadingState, and the saved drawables and the loading flag
 * connect those calls. onDraw animates the spinner, either by starting it once if it is Animatable
 * or by driving its level from a repeating fade animation.
 */
package store.panda.client.presentation.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import java.util.Arrays;

import store.panda.client.R;

public class PandaoSubmitButton extends AppCompatButton {
    /**
     * Drawn only while loading; when null no spinner is drawn at all.
     */
    private Drawable spinner;
    private TextSelector textSelector;
    private boolean loading;
    private boolean animating;
    /**
     * Set on entering loading so that the next onDraw starts an Animatable spinner exactly once.
     */
    private boolean pendingStart;
    private boolean keepClickable;
    private Animation fadeAnimation;
    private Transformation transformation;
    /**
     * Left, top, right and bottom compound drawables captured when loading begins and put back by
     * restoreState.
     */
    private Drawable savedDrawables[];

    public PandaoSubmitButton(Context context) {
        super(context);
        // Built from code, the button gets a SimpleTextSelector whose three texts are all null and
        // no spinner, so nothing is drawn while loading.
        init(context);
    }

    public PandaoSubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public PandaoSubmitButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void updateText() {
        // While loading the selector's loading text wins; otherwise the text follows the selected
        // state. With no selector the current text is left unchanged.
        if (textSelector != null)
            if (!loading)
                setText(textSelector.getText(isSelected()));
            else
                setText(textSelector.getLoadingText());
    }

    /**
     * При выходе из состояния загрузки восстанавливаем текст, рисунок и состояние кликабельности
     */
    public void restoreState() {
        // The selected state picks between the selected and default texts; clicking is turned back
        // on at the end in every case.
        setText(textSelector.getText(isSelected()));
        if (savedDrawables != null)
            setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);

        if (keepClickable)
            setClickable(true);
        loading = false;
        setClickable(true);
    }

    /**
     * Переходим в состояние загрузка
     */
    public void enterLoadingState() {
        setText(textSelector.getLoadingText());
        // Drawables are saved only on the first entry into loading, or when none were saved,
        // because on a repeated call they were already cleared below and saving again would
        // overwrite the originals with nulls.
        if (!loading || savedDrawables == null)
            savedDrawables = Arrays.copyOf(getCompoundDrawables(), 4);
        setCompoundDrawables(null, null, null, null);
        if (keepClickable)
            setClickable(false);
        loading = true;
        // Lets onDraw start an Animatable spinner on the next frame instead of here.
        pendingStart = true;
        setClickable(false);
    }

    private void init(Context ctx) {
        textSelector = new SimpleTextSelector();
        spinner = null;

    }

    private void readAttributes(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, store.panda.client.R.styleable.PandaoSubmitButton);
        // Without the psbSpinner attribute the default_spinner drawable is used.
        if (a.hasValue(R.styleable.PandaoSubmitButton_psbSpinner))
            spinner = a.getDrawable(R.styleable.PandaoSubmitButton_psbSpinner);
        else
            spinner = getResources().getDrawable(R.drawable.default_spinner);

        // The selected and default texts both start as the XML text, so each attribute below
        // overrides only the text it names; the loading text stays null unless psbLoadingText is
        // given.
        SimpleTextSelector selector = new SimpleTextSelector();
        selector.setLoadingText(null);
        selector.setSelectedText(getText());
        selector.setDefaultText(getText());

        if (a.hasValue(R.styleable.PandaoSubmitButton_psbSelectedText))
            selector.setSelectedText(a.getString(R.styleable.PandaoSubmitButton_psbSelectedText));
        if (a.hasValue(R.styleable.PandaoSubmitButton_psbDefaultText))
            selector.setDefaultText(a.getString(R.styleable.PandaoSubmitButton_psbDefaultText));
        if (a.hasValue(R.styleable.PandaoSubmitButton_psbLoadingText))
            selector.setLoadingText(a.getString(R.styleable.PandaoSubmitButton_psbLoadingText));
        if (a.hasValue(R.styleable.PandaoSubmitButton_psbLoading))
            loading = a.getBoolean(R.styleable.PandaoSubmitButton_psbLoading, false);
        if (a.hasValue(R.styleable.PandaoSubmitButton_psbKeepClickable))
            keepClickable = a.getBoolean(R.styleable.PandaoSubmitButton_psbKeepClickable, false);


        textSelector = selector;
        a.recycle();


        if (spinner == null)
            return; // Нет иконки, не будем далее заморачиваться и вернемся

        // Bounds use the intrinsic size, while onDraw centres the spinner using its minimum size.
        spinner.setBounds(0, 0, spinner.getIntrinsicWidth(), spinner.getIntrinsicHeight());
        // A spinner that cannot animate itself gets a repeating 2000 ms linear alpha animation
        // from 0 to 1, used only as a clock in onDraw; a start time of -1 is
        // Animation.START_ON_FIRST_FRAME.
        if (!(spinner instanceof Animatable)) {
            fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeAnimation.setRepeatMode(Animation.RESTART);
            fadeAnimation.setRepeatCount(Animation.INFINITE);
            fadeAnimation.setDuration(2000);
            fadeAnimation.setInterpolator(new LinearInterpolator());
            fadeAnimation.setStartTime(-1);
            animating = true;
            transformation = new Transformation();
        }

        // Applies the initial state now that the selector exists; this step is skipped when there
        // is no spinner.
        if (loading)
            enterLoadingState();
        else
            restoreState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spinner == null || !loading)
            return;

        canvas.save();
        // Centres the spinner: for a 300×100 button and a 48×48 spinner the origin moves to (126,
        // 26). Integer division can drop half a pixel.
        canvas.translate(getWidth() / 2 - spinner.getMinimumWidth() / 2, getHeight() / 2 - spinner.getMinimumHeight() / 2);
        spinner.draw(canvas);
        canvas.restore();

        final long drawTime = getDrawingTime();
        if (animating) {
            // Maps the fade progress onto Drawable levels 0 to 10000: one second into a 2000 ms
            // cycle the alpha is 0.5, which gives level 5000. Posting an invalidation keeps onDraw
            // running every frame while loading.
            fadeAnimation.getTransformation(drawTime, transformation);
            final float scale = transformation.getAlpha();
            spinner.setLevel((int) (10000.0f * scale));
            ViewCompat.postInvalidateOnAnimation(this);
        }
        if (pendingStart && spinner instanceof Animatable) {
            ((Animatable) spinner).start();
            pendingStart = false;
        }
    }

    /**
     * Null means loading; true or false leaves loading and selects or deselects the button, which
     * decides the text restoreState shows.
     */
    public void setLoadingState(Boolean loading) {
        if (loading == null)
            enterLoadingState();
        else {
            setSelected(loading);
            restoreState();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // A change of selection refreshes the text at once.
        updateText();
    }

    public void setTextSelector(TextSelector textSelector) {
        this.textSelector = textSelector;
        updateText();
    }

    /**
     * Supplies the text for each state; getText receives the button's current selected flag.
     */
    public interface TextSelector {
        CharSequence getText(boolean selected);

        CharSequence getLoadingText();
    }

    /**
     * Inner class of the button: getText returns the selected text for true and the default text
     * for false. Any of the three texts may be null.
     */
    public class SimpleTextSelector implements TextSelector {

        private CharSequence selectedText;
        private CharSequence loadingText;
        private CharSequence defaultText;

        public CharSequence getSelectedText() {
            return selectedText;
        }

        @Override
        public CharSequence getLoadingText() {
            return loadingText;
        }

        @Override
        public CharSequence getText(boolean selected) {
            return selected ? getSelectedText() : getDefaultText();
        }

        public CharSequence getDefaultText() {
            return defaultText;
        }

        public void setLoadingText(CharSequence loadingText) {
            this.loadingText = loadingText;
        }

        public void setSelectedText(CharSequence selectedText) {
            this.selectedText = selectedText;
        }

        public void setDefaultText(CharSequence defaultText) {
            this.defaultText = defaultText;
        }
    }


}
