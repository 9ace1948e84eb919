package util;

/**
 * One saved speech-to-text result with the date and time it was saved.
 */
public class Data {
    String date, time, result;

    public Data(String date, String time, String result) {
        this.date = date;
        this.time = time;
        this.result = result;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }
}
