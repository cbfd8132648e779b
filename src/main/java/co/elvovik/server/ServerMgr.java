package co.elvovik.server;

public class ServerMgr {
    /**
     * Shared by all callers. Each set replaces the previous code, and nothing resets it.
     */
    private static int sLatestErrorCode = -1;

    private static ServerMgr ourInstance = new ServerMgr();

    public static ServerMgr getInstance() {
        return ourInstance;
    }

    /**
     * 최근 서버 에러코드를 리턴합니다. 초기값은 -1 입니다.
     * @return int Error code
     */
    public static int getLatestErrorCode() {
        return sLatestErrorCode;
    }

    /**
     * 서버 에러 코드를 설정합니다.
     * @param sLatestErrorCode
     */
    public static void setLatestErrorCode(int sLatestErrorCode) {
        ServerMgr.sLatestErrorCode = sLatestErrorCode;
    }

    private ServerMgr() {
    }
}
