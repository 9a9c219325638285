/*
 * Tells subscribers whether the selected category's filters loaded successfully. It keeps the last
 * reported state for each category id. selectItem sets the current id and replays that id's stored
 * state. updateState stores a state and publishes it only for the current id.
 */
package store.panda.client.presentation.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import store.panda.client.data.model.Category;

public class FiltersStateTracker {

    public enum FiltersState {
        MISSING, PENDING, ERROR, SUCCESS
    }

    private Map<String, FiltersState> statesById = new HashMap<>();
    private String currentId;

    /**
     * Replays its latest boolean to late subscribers and stays empty until a state is first
     * published.
     */
    private BehaviorSubject<Boolean> stateSubject = BehaviorSubject.create();
    private FiltersState currentState;

    public void selectItem(Category category) {
        currentId = category.getId();
        FiltersState state = statesById.get(currentId);
        if (state != null) {
            publishState(state);
        }
    }

    public void updateState(Category category, FiltersState state) {
        if (category == null) {
            return;
        }

        // A category that disallows filters is stored as MISSING, whatever state the caller
        // passed.
        if (!category.isFiltersAllowed()) {
            state = FiltersState.MISSING;
        }
        String id = category.getId();
        statesById.put(id, state);
        if (TextUtils.equals(id, currentId)) {
            publishState(state);
        }
    }

    public Observable<Boolean> observeSuccess() {
        return stateSubject.asObservable();
    }

    private void publishState(FiltersState state) {
        // Repeats are suppressed by state, not by boolean. So ERROR followed by PENDING still
        // emits false twice.
        if (currentState != state) {
            stateSubject.onNext(state == FiltersState.SUCCESS);
            currentState = state;
        }
    }

}
