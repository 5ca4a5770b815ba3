/*
 * Orders Act_Main.SortViewData items through Act_Main.compareSortViewData; as a raw Comparator, it
 * throws ClassCastException for any other element type.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import java.util.Comparator;

// java.util.Comparator implementation
public final class SortComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Act_Main.compareSortViewData((Act_Main.SortViewData) first, (Act_Main.SortViewData) second);
    }
}
