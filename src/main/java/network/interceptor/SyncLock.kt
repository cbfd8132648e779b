package network.interceptor

/** 공유 락 (refresh token 갱신 시 사용) */
val lock = Any()
