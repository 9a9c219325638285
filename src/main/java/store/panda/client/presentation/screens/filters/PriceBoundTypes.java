/*
 * Wraps an integer price bound in one of two kinds, PriceFromFilter for the lower bound and
 * PriceToFilter for the upper. applyFilters tells the kinds apart with instanceof and treats a
 * value of -1 or less as unset.
 */
package store.panda.client.presentation.screens.filters;

public class PriceBoundTypes {

    public abstract static class PriceBound {
        private final int value;
        public PriceBound(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    // Equality goes by bound kind only, so a set holds at most one bound of each kind
    public static class PriceToFilter extends PriceBound {
        public PriceToFilter(int value) {
            super(value);
        }

        /**
         * Because value is ignored here, adding a second bound of the same kind to a HashSet keeps
         * the first one and drops the new value.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof PriceToFilter;
        }

        @Override
        public int hashCode() {
            return 22;
        }
    }

    public static class PriceFromFilter extends PriceBound {
        public PriceFromFilter(int value) {
            super(value);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof PriceFromFilter;
        }

        @Override
        public int hashCode() {
            return 23;
        }
    }

}
