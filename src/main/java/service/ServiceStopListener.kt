/*
 * Each collector of observe starts its own polling loop, which runs until that collector is
 * cancelled. Failed calls and statuses other than 503 emit nothing, and the 600,000 ms wait
 * follows every call.
 */
package service

import app.api.ServerInfoRepository
import co.elvovik.core.model.common.ServerStatus
import co.elvovik.core.model.result.ResultWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// 서버 상태가 503 일 때 그 값을 내보낸다.
// 10분에 한번 씩 값을 불러온다.
class ServiceStopListener(
    // Repo
    private val configRepo: ServerInfoRepository
) {

    fun observe(): Flow<ServerStatus> = flow {
        while (true) {
            val state =  configRepo.getServerStatus()
            println(state)

            when (state) {
                is ResultWrapper.Success -> {
                    if(state.value?.status == 503){
                        emit(state.value!!)
                    }
                }
                else -> { }
            }
            delay(10 * 60 * 1000L)
        }
    }


}
