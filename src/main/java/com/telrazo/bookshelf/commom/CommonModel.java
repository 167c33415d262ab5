/*
 * Serializable base response model holding the status code, the message and assorted counters
 * filled from the server's JSON. isSuccess compares code with the library's success constant.
 */
package com.telrazo.bookshelf.commom;

import com.quararen.renovace2.RenovaceCode;

import java.io.Serializable;

/**
 * 基本数据
 */
public class CommonModel implements Serializable {
    /**
     * A model whose JSON carries no code keeps this -1 default.
     */
    public int code = -1;
    public String message;
    public int npi;
    public long count;

    public long frequence;
    public String total;
    public int countNum;

    public boolean status;
    public long todayGain;
    public String errorCode;
    public String errorInfo;
    public boolean is_set_btn;
    public String sixrank;
    public String familyLevel;//家族等级
    public String familyname;//家族名字

    public boolean isSuccess() {
        return code == RenovaceCode.CODE_SUCCESS;
    }

    @Override
    public String toString() {
        // Prints the fields up to is_set_btn only; sixrank, familyLevel and familyname are left
        // out.
        return "CommonModel{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", npi=" + npi +
                ", count=" + count +
                ", frequence=" + frequence +
                ", total='" + total + '\'' +
                ", countNum=" + countNum +
                ", status=" + status +
                ", todayGain=" + todayGain +
                ", errorCode=" + errorCode +
                ", errorInfo=" + errorInfo +
                ", is_set_btn=" + is_set_btn +
                '}';
    }
}
