/*
 * Holds one log record as four fields that start null after the no-arg constructor and are filled
 * through setters. Equality, hashing and toString all use only the content text, so two events
 * with the same content but different id, type or time are equal and share a hash.
 */
package com.evnemex.util.logsetting.model;

/**
 * Model用來儲存事件, 實作了 Serializable 介面, 使得資料物件可轉換成位元組序列
 */
public class LogEvent implements java.io.Serializable {
    private String log_content;
    private String log_type;
    private Integer log_id;

    private String log_time;

    public LogEvent(){

    }

    public Integer getlog_id(){return log_id;}

    public void setlog_id(Integer log_id){this.log_id = log_id;}

    public String getlog_type(){return log_type;}

    public void setlog_type(String log_type){this.log_type=log_type;}

    public String getlog_content() {
        return log_content;
    }

    public void setlog_content(String log_content) {
        this.log_content = log_content;
    }

    public String getlog_time(){return log_time;}

    public void setlog_time(String log_time){this.log_time=log_time;}

    @Override
    public String toString() {
        return log_content;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LogEvent that = (LogEvent) o;

        // log_content must be set before equals or hashCode is used on this event, since both call
        // methods on it directly and a null value throws NullPointerException.
        if (!log_content.equals(that.log_content))
            return false;

        return true;
    }


    @Override
    public int hashCode() {
        return log_content.hashCode();
    }

}
