/*
 * Base for one-way converters; mapList applies map to each element in order, producing a new list
 * of equal size.
 */
package store.panda.client.domain.mapping;

import java.util.ArrayList;
import java.util.List;

public abstract class Mapper<A, B> {

    public abstract B map(A a);

    public List<B> mapList(List<A> list) {
        List<B> result = new ArrayList<>(list.size());
        for (A request : list) {
            result.add(map(request));
        }
        return result;
    }
}
