/*
 * Line data set whose x-index lookup also accepts an entry whose x index is within
 * xIndexCompareSkip of the requested one. It binary-searches mYVals, which must be sorted by x
 * index. Once a match is found it walks towards the requested index, and it returns a list holding
 * at most one entry, or an empty list when nothing is in range.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class XFixedLineDataSet extends LineDataSet {

    /**
     * Tolerance in x-index units; 0 accepts exact matches only.
     */
    private int xIndexCompareSkip = 0;


    public XFixedLineDataSet(List<Entry> yVals, String label, int xCompareSkip) {
        super(yVals, label);
        this.xIndexCompareSkip = xCompareSkip;
    }

    public int getxIndexCompareSkip() {
        return xIndexCompareSkip;
    }

    @Override
    public List<Entry> getEntriesForXIndex(int xIndex) {
        List<Entry> entries = new ArrayList<Entry>();

        int low = 0;
        int high = mYVals.size() - 1;

        while (low <= high) {

            int m = (high + low) / 2;

            Entry entry = mYVals.get(m);

            int k = Math.abs(xIndex - entry.getXIndex());
            if (k > xIndexCompareSkip){
                if (xIndex > entry.getXIndex()){
                    low = m + 1;
                }else {
                    high = m - 1;
                }

            }else {
                // an entry within range was found; move towards xIndex and keep
                // the last entry that is still within range
                entries.add(entry);

                // When the query lies to the right, the code steps right within the current high
                // bound and keeps the last entry still in range. For example, with skip 2, x
                // indices 3, 5, 8 and a query of 6, the middle entry 5 matches, then 8 (distance
                // 2) replaces it, so the result is [8].
                if (xIndex > entry.getXIndex()) {
                    while (m < high) {
                        m++;
                        Entry entryi = mYVals.get(m);
                        if (Math.abs(xIndex - entryi.getXIndex()) > xIndexCompareSkip) {
                            return entries;
                        }
                        entries.clear();
                        entries.add(entryi);
                    }
                    return entries;
                }

                // When the query is at or left of the match, the code steps left while the
                // previous entry is still in range, keeping the leftmost such entry.
                for (; m > 0 && Math.abs(xIndex - mYVals.get(m - 1).getXIndex()) <= xIndexCompareSkip; m--) {
                    entries.clear();
                    entries.add(mYVals.get(m - 1));
                }

                break;
            }
        }

        return entries;
    }

}
