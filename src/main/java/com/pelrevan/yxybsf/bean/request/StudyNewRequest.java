package com.pelrevan.yxybsf.bean.request;

/**
 * Each field starts out holding its own name as text, so a field never assigned still carries that
 * name, not a real value. speed and inLive are String even though their notes say int and Boolean.
 */
public class StudyNewRequest {
    /**
     * 课件ID
     */
        public String courseWareId = "courseWareId";
    /**
     * 开始播放时间（一次上报的播放结束时间）
     */
        public String currentTime ="currentTime";
    /**
     * 结束播放时间
     */
        public String gmtEnd = "gmtEnd";
    /**
     * 开始播放时间
     */
        public String gmtStart = "gmtStart";
    /**
     * Boolean是否直播，true：直播，false：回放
     */
        public String inLive = "inLive";
    /**
     * 微课视频保存到后端返回的视频日志id
     */
        public String logId = "logId";
    /**
     * 播放结束时间，单位s
     */
        public String playEnd = "playEnd";
    /**
     * 播放开始时间，单位s
     */
        public String playStart = "playStart";

    /**
     * int    播放速度
     */
    public String speed = "speed";
    /**
     * String    学习时长
     */
    public String studyTime = "studyTime";

    //Platform_Type	    否	stirng	平台类型（1PC、2站点、3微信、4APP）
    public String client_type = "client_type";
    //Resolution	    否	stirng	分辨率（例如1920*2080）
    public String resolution = "resolution";
    //ProjectId	     否	stirng	项目ID
    public String projectid = "projectid";

}
