package com.lorsatro.sdk.sing.signal.data;

public enum SingWebSocketCloseCode {

  // 정상
  NONE("200"),

  // 잘못된 요청
  BAD_REQUEST("400"),

  UNAUTHORIZED("401"),

  // 권한 문제
  FORBIDDEN("403"),

  // 중복 접속
  SESSION_DUP("409"),

  // rate limit
  TOO_MANY_REQUEST("429");

  private final String closeCode;

  SingWebSocketCloseCode(String closeCode) {
    this.closeCode = closeCode;
  }

  /**
   * Returns the code text, so SESSION_DUP.toString() gives "409", not the constant name.
   */
  @Override
  public String toString() {
    return closeCode;
  }
}
