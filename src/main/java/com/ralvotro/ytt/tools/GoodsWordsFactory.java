/*
 * Builds GoodsWords objects with preset fields, a fresh object for each call. The label builders
 * for one to five set customizedLabel to that number and columnType to 0, while labelSixWords sets
 * only customizedLabel to 6 and leaves columnType at its default. The column builders set
 * columnType to 4, 8 or 9 and leave customizedLabel untouched, and defaultWords sets columnType to
 * 0 alone.
 */
package com.ralvotro.ytt.tools;

import com.ralvotro.ytt.bean.common.GoodsWords;

public class GoodsWordsFactory {

    // 创建标签 Words
    public static GoodsWords labelSixWords() {
        GoodsWords word = new GoodsWords();
        word.customizedLabel = 6;
        return word;
    }

    public static  GoodsWords labelOneWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 0;
        word.customizedLabel = 1;
        return word;
    }
    public static GoodsWords labelTwoWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 0;
        word.customizedLabel = 2;
        return word;
    }

    public static GoodsWords labelThreeWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 0;
        word.customizedLabel = 3;
        return word;
    }

    public static  GoodsWords labelFourWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 0;
        word.customizedLabel = 4;
        return word;
    }

    public static  GoodsWords labelFiveWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 0;
        word.customizedLabel = 5;
        return word;
    }

    // 创建 ColumnType Words
    public static GoodsWords columnTypeEightWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 8;
        return word;
    }

    public static GoodsWords columnTypeFourWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 4;
        return word;
    }

    public static GoodsWords columnTypeNineWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 9;
        return word;
    }

    // 创建默认 Words
    public static GoodsWords defaultWords() {
        GoodsWords word = new GoodsWords();
        word.columnType = 0;
        return word;
    }
}
