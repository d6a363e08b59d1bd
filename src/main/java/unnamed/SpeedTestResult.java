/*
 * Plain holder for one speed test record: date, time, upload and download. All four are kept as
 * the strings read from the reports table, with no parsing or validation, and any of them may be
 * null.
 */
package unnamed;

// 测速结果项
public class SpeedTestResult {
    private String date;  // 日期
    private String time;  // 时间
    private String upload;  // 上行数据
    private String download;  // 下行数据

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
