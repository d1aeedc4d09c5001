/*
 * Orders SortModel items by their sort letters. Equal letters tie, "@" sorts before all others and
 * "#" after all others. The rest compare as plain strings, so "@" against "#" gives -1.
 */
package lgy.com.unitchange.tool;

import java.util.Comparator;

import lgy.com.unitchange.model.SortModel;

//排序的比较器
public class PinyinComparator implements Comparator<SortModel> {

    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
