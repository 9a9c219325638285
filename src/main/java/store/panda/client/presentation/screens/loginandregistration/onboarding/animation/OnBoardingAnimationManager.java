package store.panda.client.presentation.screens.loginandregistration.onboarding.animation;

/**
 * Ties one onboarding animation to the pages. Page i owns the part of the animation between
 * times[i] and times[i + 1] (fractions of the whole): selecting a later page plays its part of the
 * forward times, selecting an earlier page plays its part of the backward times in reverse. While a
 * page is dragged and nothing plays, the animation follows the finger for at most {@code movable}
 * of the neighbouring part.
 */
public class OnBoardingAnimationManager {

    public interface AnimationCallback {
        void playRange(int frameFrom, int frameTo, float speed);

        void stopAnimation();

        boolean isAnimating();

        void setAnimationProgress(float progress);
    }

    private final float[] forwardTimes;
    private final float[] backwardTimes;
    private final int frameCount;
    private final double movable;
    private final float speed;
    private final AnimationCallback callback;

    public OnBoardingAnimationManager(float[] forwardTimes, float[] backwardTimes, int frameCount, double movable,
                                      float speed, AnimationCallback callback) {
        this.forwardTimes = forwardTimes;
        this.backwardTimes = backwardTimes;
        this.frameCount = frameCount;
        this.movable = movable;
        this.speed = speed;
        this.callback = callback;
    }

    /** Plays the part of the first page. */
    public void startAnimation() {
        playPart(forwardTimes, 0, speed);
    }

    public void onPageChanged(int previousPosition, int position, float currentProgress) {
        if (position == previousPosition) {
            return;
        }
        callback.stopAnimation();
        if (position > previousPosition) {
            playPart(forwardTimes, position, speed);
        } else {
            playPart(backwardTimes, position, -speed);
        }
    }

    public void onProgressChanged(int previousPosition, int position, float positionOffset) {
        if (callback.isAnimating() || positionOffset <= 0f) {
            return;
        }
        final float end = time(forwardTimes, previousPosition + 1);
        final float progress;
        if (position == previousPosition) {
            // dragging towards the next page
            progress = end + (float) ((time(forwardTimes, previousPosition + 2) - end) * positionOffset * movable);
        } else {
            // dragging back towards the previous page
            progress = end - (float) ((end - time(forwardTimes, previousPosition)) * (1f - positionOffset) * movable);
        }
        callback.setAnimationProgress(Math.max(0f, Math.min(1f, progress)));
    }

    private void playPart(float[] times, int page, float playSpeed) {
        callback.playRange(frame(time(times, page)), frame(time(times, page + 1)), playSpeed);
    }

    private static float time(float[] times, int index) {
        return times[Math.max(0, Math.min(times.length - 1, index))];
    }

    private int frame(float time) {
        return Math.round(time * frameCount);
    }
}
