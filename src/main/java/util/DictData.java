package util;

import java.util.ArrayList;

/**
 * One dictionary entry: an English word and its Hebrew meanings.
 */
public class DictData {
    String eng;
    ArrayList<String> mean;

    public DictData(String eng, ArrayList<String> mean) {
        this.eng = eng;
        this.mean = mean;
    }

    public String getEng() {
        return eng;
    }

    public ArrayList<String> getMean() {
        return mean;
    }
}
