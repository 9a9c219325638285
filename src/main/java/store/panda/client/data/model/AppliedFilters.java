/*
 * Tracks the filter values a user has chosen, grouped by filter field, with a display name for
 * each field and value pair. putFilter and removeFilter keep both maps in step, while
 * getFilterName and contains read them. toString renders the value map as JSON. Both maps pass
 * through a Parcel as serialized HashMaps and are read back in the order they were written.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class AppliedFilters implements Parcelable {

    /**
     * Maps each filter field to its set of chosen values; a field stays only while its set is
     * non-empty, because removeFilter drops emptied sets.
     */
    private HashMap<String, HashSet<String>> appliedFilters = new HashMap<>();
    /**
     * Keyed by the field and value joined together, so field "color" with value "red" is stored
     * under "colorred".
     */
    private HashMap<String, String> appliedFiltersNames = new HashMap<>();

    public AppliedFilters(){
    }

    protected AppliedFilters(Parcel parcel) {
        // The value map and the names map are both parceled, so getFilterName keeps its names
        // after restore.
        appliedFilters = (HashMap<String, HashSet<String>>) parcel.readSerializable();
        appliedFiltersNames = (HashMap<String, String>) parcel.readSerializable();
    }

    public HashMap<String, HashSet<String>> getAppliedFilters() {
        return appliedFilters;
    }

    /**
     * Adding a value that is already in the set leaves the set unchanged but still overwrites its
     * stored name.
     */
    public void putFilter(final String filterField, final String filterValue, final String name){
        if(!appliedFilters.containsKey(filterField)) {
            final HashSet<String> set = new HashSet<>();
            set.add(filterValue);
            appliedFilters.put(filterField, set);
        } else appliedFilters.get(filterField).add(filterValue);
        appliedFiltersNames.put(filterField + filterValue, name);
    }

    public void removeFilter(final String filterField, final String filterValue){
        if(appliedFilters.containsKey(filterField)){
            final HashSet<String> set = appliedFilters.get(filterField);
            set.remove(filterValue);
            if(set.isEmpty()){
                appliedFilters.remove(filterField);
            }
        }
        // The name entry is removed even when the field was never in the value map.
        appliedFiltersNames.remove(filterField + filterValue);
    }

    public String getFilterName(final String filterField, final String filterValue){
        String name = appliedFiltersNames.get(filterField + filterValue);
        // A missing entry and an empty stored name both come back as an empty string, never null.
        if(TextUtils.isEmpty(name))
            return "";
        return name;
    }

    public void clear(){
        appliedFilters.clear();
        appliedFiltersNames.clear();
    }

    public boolean contains(String filterField, String filterValue) {
        // The containsKey check comes first, so get is only called for a field that has a set.
        return appliedFilters.containsKey(filterField) && appliedFilters.get(filterField).contains(filterValue);
    }

    @Override
    public String toString() {
        // With no fields selected the result is an empty string rather than the JSON text of an
        // empty map.
        if(new ArrayList<>(appliedFilters.keySet()).isEmpty()){
            return "";
        }
        return new GsonBuilder().create().toJson(appliedFilters);
    }

    public static final Creator<AppliedFilters> CREATOR = new Creator<AppliedFilters>() {
        @Override
        public AppliedFilters createFromParcel(Parcel source) {
            return new AppliedFilters(source);
        }

        @Override
        public AppliedFilters[] newArray(int size) {
            return new AppliedFilters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(appliedFilters);
        dest.writeSerializable(appliedFiltersNames);
    }
}
