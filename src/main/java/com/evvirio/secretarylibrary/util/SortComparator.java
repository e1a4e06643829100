/*
 * Sorts area entries by their index letter, with "#" placed after all letters, and by pinyin
 * within the same letter.
 */
package com.evvirio.secretarylibrary.util;

import com.evvirio.secretarylibrary.bean.AreaInfo;

import java.util.Comparator;

/**
 * Orders areas by their index letter, "#" last.
 */
public class SortComparator implements Comparator<AreaInfo.DataDTO> {

    @Override
    public int compare(AreaInfo.DataDTO o1, AreaInfo.DataDTO o2) {
        // Entries that share a letter, including two "#" entries, are ordered by pinyin.
        if (o1.getWord().equals(o2.getWord())) {
            return o1.getPinyin().compareTo(o2.getPinyin());
        } else if ("#".equals(o1.getWord())) {
            return 1;
        } else if ("#".equals(o2.getWord())) {
            return -1;
        }
        return o1.getWord().compareTo(o2.getWord());
    }
}
