/*
 * Stores the SDK account as AccountInfo rows in a user database, encrypting the username and
 * password on the way in and decrypting them on the way out. Two wrapper classes implement
 * Collector around another Collector. They replace only the credential getters with cipher output
 * and pass every other getter through. save writes a new row with fresh credentials, update edits
 * the first stored row or creates one, and get returns the first row wrapped for decryption.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.Collector
import com.zalrobex.weplansdk.Crypto
import com.zalrobex.weplansdk.DefaultCrypto
import com.zalrobex.weplansdk.SdkAccountDataSource
import com.zalrobex.weplansdk.SdkAccountInfo

/**
 * The same cipher has to serve both save and get, since credentials are stored only in encrypted
 * form.
 */
internal class SqlSdkAccountDataSource(context: Context,
                                       private val cipher: Crypto<String, String> = DefaultCrypto()) :
    UserOrmLiteBasicDataSource<AccountInfo>(context, AccountInfo::class.java), SdkAccountDataSource<Collector> {

    /**
     * Returns null when no row exists. Decryption is deferred: the wrapper calls the cipher only
     * when the username or password is first read, so a cipher failure surfaces there and not
     * here.
     */
    override fun get(): Collector? {
        return getFirst()?.let { DecryptedAccountInfo(cipher, it) }
    }

    /**
     * Builds a new AccountInfo stamped with the current date and puts the encrypted credentials on
     * it before the write.
     */
    override fun save(accountInfo: Collector) {
        getDao().createOrUpdate(
            AccountInfo()
                .invoke(WeplanDateUtils.now())
                .also { it.updateCredentials(EncryptedAccountInfo(cipher, accountInfo)) }
        )
    }

    /**
     * With a stored row, only the account info changes, and the stored credentials and date stay
     * as they were. With no row, a new one is stamped with the current date, given credentials
     * encrypted from sdkAccountInfo, and then given the account info too.
     */
    override fun update(sdkAccountInfo: SdkAccountInfo) {
        val sdkAccount = getFirst()?.also { it.updateAccountInfo(sdkAccountInfo) } ?:
            AccountInfo()
                .invoke(WeplanDateUtils.now())
                .also { it.updateCredentials(EncryptedAccountInfo(cipher, sdkAccountInfo)) }
                .also { it.updateAccountInfo(sdkAccountInfo) }
        getDao().createOrUpdate(sdkAccount)
    }

    /**
     * Encrypts each credential at most once per wrapper, on its first read, and returns the cached
     * result after that.
     */
    class EncryptedAccountInfo(cipher: Crypto<String, String>,
                               private val accountInfo: Collector) : Collector {

        private val encryptedUsername by  lazy { cipher.encrypt(accountInfo.username) }
        private val encryptedPassword by lazy { cipher.encrypt(accountInfo.password) }

        override fun getWeplanAccountId(): Int {
            return accountInfo.weplanAccountId
        }

        override fun getUsername(): String {
            return encryptedUsername
        }

        override fun getPassword(): String {
            return encryptedPassword
        }

        override fun getCreationDate(): WeplanDate {
            return accountInfo.creationDate
        }

        override fun hasValidWeplanAccount(): Boolean {
            return accountInfo.hasValidWeplanAccount()
        }

        override fun isOptIn(): Boolean {
            return accountInfo.isOptIn
        }
    }

    /**
     * Mirrors the encrypting wrapper: each credential is decrypted at most once per wrapper, on
     * first read.
     */
    class DecryptedAccountInfo(cipher: Crypto<String, String>,
                               private val accountInfo: Collector) : Collector {

        private val decryptedUsername by  lazy { cipher.decrypt(accountInfo.username) }
        private val decryptedPassword by lazy { cipher.decrypt(accountInfo.password) }

        override fun getWeplanAccountId(): Int {
            return accountInfo.weplanAccountId
        }

        override fun getUsername(): String {
            return decryptedUsername
        }

        override fun getPassword(): String {
            return decryptedPassword
        }

        override fun getCreationDate(): WeplanDate {
            return accountInfo.creationDate
        }

        override fun hasValidWeplanAccount(): Boolean {
            return accountInfo.hasValidWeplanAccount()
        }

        override fun isOptIn(): Boolean {
            return accountInfo.isOptIn
        }
    }



}
