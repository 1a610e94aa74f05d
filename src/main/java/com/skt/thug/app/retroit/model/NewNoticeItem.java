package com.skt.thug.app.retroit.model;

public class NewNoticeItem {
    public int seq;                 //글번호
    public String subject;          //제목
    public String content;          //내용
    public String category;         //카테고리
    public String writer;           //작성자
    public long createDate;         //작성일
    public int enabled;             //게시여부
    /**
     * Both flags start false on every new instance, whatever the other fields hold.
     */
    public boolean load = false;    //텍스트 불러오기 업데이트 여부 확인.
    public boolean open = false;    //텍스트 열기/닫기
}
