package com.skt.thug.app.retroit.model;

/**
 * Plain public-field holder with no logic; every int starts at zero until assigned.
 */
public class Agree {


    public int idx;                //해당 동의 정보 고유 번호
    public int messageGubun;
    public int messageOrder;       //화면에서 동의정보를 나열할 때 순서대로 나오도록
    public int messageClass;

    public int required;           // 필수(1), 선택(0)
    public String messageId;
    public String messageTitle;    //해당 정책 이름
}
