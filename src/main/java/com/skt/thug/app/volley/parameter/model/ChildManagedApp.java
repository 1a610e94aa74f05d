/*
 * Holds one managed-app entry for a child, set either field by field after the no-argument
 * constructor, which leaves ints at 0 and strings null, or all at once through the eight-argument
 * one.
 */
package com.skt.thug.app.volley.parameter.model;

public class ChildManagedApp {

    public int allowStatus; //APP화이트리스트사용유무(0:사용하지않음, 1:사용)
    public String appName; //APP명
    public int appVersionCode; //앱버전
    public int childSeq; //자녀고유번호
    public int defaultAppStatus; //기본APP여부(0:비기본, 1:기본)
    public int deleteStatus; //삭제여부(0:사용,1:삭제)
    public String packageName; //package명
    public int syncStatus; //MDM/RAS 동기화: 0:안함, 1:RAS(MDM), 2:MDM(RAS) 3:동기화실패(RAS/MDM), 9:초기값(RAS)
    /**
     * Arguments are positional and six are int, so swapping two of them compiles but stores wrong
     * values.
     */
    public ChildManagedApp(int allowStatus,String appName,
                           int appVersionCode,
                           int childSeq,
                           int defaultAppStatus,
                           int deleteStatus,
                           String packageName, int syncStatus){
        
        this.allowStatus = allowStatus;
        
        this.appName = appName;
        this.appVersionCode = appVersionCode;
        this.childSeq = childSeq;
        this.defaultAppStatus = defaultAppStatus;
        this.deleteStatus = deleteStatus;
        
        this.packageName = packageName;
        this.syncStatus = syncStatus;
        
    }
    // 디폴트
    public ChildManagedApp(){
        
    }
    
}
