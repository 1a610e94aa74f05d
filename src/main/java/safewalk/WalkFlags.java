package safewalk;

/**
 * 차단 로직의 전역 일시중지 플래그.
 */
public class WalkFlags {
  /**
   * 전역 일시중지 플래그.
   *
   * <p><b>동작:</b>
   * <ul>
   *   <li>true: 감시 스레드가 대기 상태(3300)를 유지하고 오버레이를 표시하지 않음</li>
   *   <li>false: 차단 조건 감시 활성화</li>
   * </ul>
   */
  public static boolean suspended = false;
}
