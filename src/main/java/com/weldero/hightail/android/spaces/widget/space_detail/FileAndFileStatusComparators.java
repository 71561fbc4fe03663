/*
 * Orders a mixed list of file-status and file models by name. getName reads the name from either
 * type and yields null for any other object. NameComparator compares those names with
 * String.compareTo, so the ordering is case-sensitive and follows UTF-16 code units; for example,
 * "Zeta" sorts before "alpha".
 */
package com.weldero.hightail.android.spaces.widget.space_detail;

import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.file.FileStatusModel;

import java.util.Comparator;

public class FileAndFileStatusComparators {

    private static String getName(Object object) {
        if (object instanceof FileStatusModel) {
            return ((FileStatusModel) object).getFileName();
        } else if (object instanceof FileModel) {
            return ((FileModel) object).getName();
        }
        return null;
    }

    public static class NameComparator implements Comparator<Object> {

        @Override
        public int compare(Object o1, Object o2) {
            // The null checks come first: a null first argument gives -1 even when the second
            // argument is also null, and a null second argument gives 1.
            if (o1 == null) {
                return -1;
            }
            if (o2 == null) {
                return 1;
            }
            try {
                return getName(o1).compareTo(getName(o2));
            } catch (NullPointerException e) {
                // Objects without a name compare as equal
                return 0;
            }
        }
    }
}
