package com.skt.thug.app.volley.parameter.model;

/**
 * The status fields take the coded values listed beside them. childSeq is a long here but an int
 * in ChildManagedApp.
 */
public class AllowedApp {

    public int allowStatus; //APP화이트리스트사용유무(0:사용하지않음, 1:사용)
    public int appCategory; //앱카테고리
    public String appIcon;
    public int appLimit; //APP제한여부(0:제한하지않음, 1:전체제한(네트워크등), 2:사용제한, 3:삭제제한)
    public String appName; //APP명
    public int appRating; //APP등급(0:전체이용가, 3:12세이용가, 4:15세이용가, 9:18세이용가)
    public int appVersionCode; //앱버전
    public long childSeq; //자녀고유번호
    public int defaultAppStatus; //기본APP여부(0:비기본, 1:기본)
    public int deleteStatus; //삭제여부(0:사용,1:삭제)
    public String packageName; //package명
    public int syncStatus; //MDM/RAS 동기화: 0:안함, 1:RAS(MDM), 2:MDM(RAS) 3:동기화실패(RAS/MDM), 9:초기값(RAS)
}
