/*
 * Static fields shared between screens and adapters, handing speakin, the word lists and selected
 * text between activities.
 */
package util;

import java.util.ArrayList;

public class Constant {
    public static String lang_hebrew="H",lang_english="E";
    public static int speakin;
    public static ArrayList<DictData> aldata=new ArrayList<>();
    public static ArrayList<String> almean=new ArrayList<>();

    public static String selected,text;
    public static Boolean edit;
}
