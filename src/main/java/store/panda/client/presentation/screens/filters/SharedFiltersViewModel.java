/*
 * Android ViewModel holding a SingleLiveEvent for tag lists, created empty along with the view
 * model.
 */
package store.panda.client.presentation.screens.filters;

import android.arch.lifecycle.ViewModel;

import java.util.List;

import store.panda.client.data.model.Tag;
import store.panda.client.presentation.util.aac.SingleLiveEvent;

public class SharedFiltersViewModel extends ViewModel {

    private final SingleLiveEvent<List<Tag>> filterLiveData = new SingleLiveEvent<>();

}
