/*
 * Holds seven values under capitalized field names. JavaBeans rules lowercase only the first
 * letter of a getter name, so getCreateTime maps to the property createTime. Property-based tools
 * therefore see names such as createTime and fileName, while direct field access sees CreateTime
 * and FileName as written.
 */
package com.pelrevan.yxybsf.bean.response;

public class PptResponse {

    private String CreateTime;
    private String FileName;
    /**
     * FileSize, PageCount and WordCount are ints. Each reads 0 when unset and cannot exceed
     * 2,147,483,647, while the time values are kept as Strings.
     */
    private int FileSize;
    private String LastTime;
    private int PageCount;
    private String Text;
    private int WordCount;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int FileSize) {
        this.FileSize = FileSize;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public String getText() {
        return Text;
    }

    public void setText(String Text) {
        this.Text = Text;
    }

    public int getWordCount() {
        return WordCount;
    }

    public void setWordCount(int WordCount) {
        this.WordCount = WordCount;
    }
}
