/*
 * Loads configuration entries from the task API and keeps them in two places: selected keys are
 * copied as typed values into StorageManager, and the whole list is saved through ConfigDao.
 * getFromNetwork runs the request on the IO scheduler, and its two doOnSuccess steps run in order,
 * so the storage writes finish before the DAO insert. getConfig only reads back what the DAO
 * holds.
 */
package uk.co.lanlano.task.repository

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import uk.co.lanlano.task.dao.ConfigDao
import uk.co.lanlano.task.network.task.TaskApi
import uk.co.lanlano.task.network.task.model.Config
import uk.co.lanlano.task.storage.StorageManager

class ConfigRepo(private val taskApi: TaskApi,
                 private val configDao: ConfigDao,
                 private val storageManager: StorageManager) {

    /**
     * If a value for a number or boolean key is null, or a number key's value does not parse, the
     * step throws, the Maybe fails and the DAO insert is skipped; Kotlin's toBoolean gives true
     * only for "true" in any case.
     */
    fun getFromNetwork(): Maybe<List<Config>> {
       return taskApi.getConfigs(-1)
               .subscribeOn(Schedulers.io())
               .map { it.configs }
               .doOnSuccess { configs ->
                   for (config in configs) {
                       // Entries with a null key are not copied to storage but are still passed to
                       // the DAO insert.
                       config.key?.let {
                           // Keys not listed here are ignored; two keys are saved under different
                           // names, SEND_SMETS2_REQUEST as send_smets2_request and FUSION as
                           // fusion_url.
                           when (it) {
                               "NUM_APPOINTMENT_DAYS" ->
                                   storageManager.saveInt("NUM_APPOINTMENT_DAYS", config.value!!.toInt())
                               "SEND_SMETS2_REQUEST" ->
                                   storageManager.saveBoolean("send_smets2_request", config.value!!.toBoolean())
                               "S2_LOG_LEVEL" ->
                                   storageManager.saveInt("S2_LOG_LEVEL", config.value!!.toInt())
                               "S2_SR_CALLBACKS_ENABLED" ->
                                   storageManager.saveBoolean("S2_SR_CALLBACKS_ENABLED", config.value!!.toBoolean())
                               "S3_NS" ->
                                   storageManager.saveString("S3_NS", config.value)
                               "SHOW_MY_ORDERS_MENU" ->
                                   storageManager.saveBoolean("SHOW_MY_ORDERS_MENU", config.value!!.toBoolean())
                               "FUSION" ->
                                   storageManager.saveString("fusion_url", config.value)
                               "SHOW_ROTA_MENU" ->
                                   storageManager.saveBoolean("SHOW_ROTA_MENU", config.value!!.toBoolean())
                           }

                       }
                   }
               }
               .doOnSuccess { configs ->
                   if (configs.isNotEmpty()) {
                       // An empty list is not inserted.
                       configDao.bulkInsert(configs)
                   }
               }
    }

    /**
     * Emits whatever the DAO holds for the key, which can be stale until getFromNetwork has
     * succeeded.
     */
    fun getConfig(key: String): Observable<Config> {
        return configDao.getByKey(key)
    }
}
