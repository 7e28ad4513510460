package com.google.android.gms.auth;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$GoogleIdTokenRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeyJsonRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasskeysRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInRequest$PasswordRequestOptions;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.common.collect.Maps;

import java.util.ArrayList;

public final class AuthParcelableCreator implements Parcelable.Creator {
    public final int classId;

    public AuthParcelableCreator(final int classId) {
        this.classId = classId;
    }

    public final Object[] newArray(final int n) {
        switch (this.classId) {
            default:
                return new AccountChangeEventsRequest[n];
            case 28:
                return new SignInAccount[n];
            case 27:
                return new GoogleSignInOptions[n];
            case 26:
                return new GoogleSignInAccount[n];
            case 25:
                return new SignInConfiguration[n];
            case 24:
                return new GoogleSignInOptionsExtensionParcelable[n];
            case 23:
                return new ProxyResponse[n];
            case 22:
                return new ProxyRequest[n];
            case 21:
                return new SignInPassword[n];
            case 20:
                return new SignInCredential[n];
            case 19:
                return new SavePasswordResult[n];
            case 18:
                return new SavePasswordRequest[n];
            case 17:
                return new SaveAccountLinkingTokenResult[n];
            case 16:
                return new SaveAccountLinkingTokenRequest[n];
            case 15:
                return new BeginSignInRequest$PasswordRequestOptions[n];
            case 14:
                return new BeginSignInRequest$PasskeysRequestOptions[n];
            case 13:
                return new BeginSignInRequest$PasskeyJsonRequestOptions[n];
            case 12:
                return new BeginSignInRequest$GoogleIdTokenRequestOptions[n];
            case 11:
                return new GetSignInIntentRequest[n];
            case 10:
                return new GetPhoneNumberHintIntentRequest[n];
            case 9:
                return new BeginSignInResult[n];
            case 8:
                return new BeginSignInRequest[n];
            case 7:
                return new AuthorizationResult[n];
            case 6:
                return new AuthorizationRequest[n];
            case 5:
                return new IdToken[n];
            case 4:
                return new HintRequest[n];
            case 3:
                return new CredentialRequest[n];
            case 2:
                return new CredentialPickerConfig[n];
            case 1:
                return new Credential[n];
            case 0:
                return new AccountChangeEvent[n];
        }
    }

    public final Object createFromParcel(final Parcel parcel) {
        final int classId = this.classId;

        switch (classId) {
            case 0: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int version = 0;
                long timestamp = 0L;
                String accountName = null;
                int changeType = 0;
                int eventIndex = 0;
                String changeData = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            version = Maps.readInt(header, parcel);
                            break;
                        case 2:
                            timestamp = Maps.readLong(header, parcel);
                            break;
                        case 3:
                            accountName = Maps.createString(header, parcel);
                            break;
                        case 4:
                            changeType = Maps.readInt(header, parcel);
                            break;
                        case 5:
                            eventIndex = Maps.readInt(header, parcel);
                            break;
                        case 6:
                            changeData = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new AccountChangeEvent(version, timestamp, accountName, changeType, eventIndex, changeData);
            }
            case 1: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String id = null;
                String name = null;
                Uri profilePictureUri = null;
                ArrayList idTokens = null;
                String password = null;
                String accountType = null;
                String givenName = null;
                String familyName = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = Maps.createString(header, parcel);
                            break;
                        case 2:
                            name = Maps.createString(header, parcel);
                            break;
                        case 3:
                            profilePictureUri = (Uri) Maps.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 4:
                            idTokens = Maps.createTypedList(parcel, header, IdToken.CREATOR);
                            break;
                        case 5:
                            password = Maps.createString(header, parcel);
                            break;
                        case 6:
                            accountType = Maps.createString(header, parcel);
                            break;
                        case '\t':
                            givenName = Maps.createString(header, parcel);
                            break;
                        case '\n':
                            familyName = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new Credential(id, name, profilePictureUri, idTokens, password, accountType, givenName, familyName);
            }
            case 2: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int versionCode = 0;
                int prompt = 0;
                boolean showAddAccountButton = false;
                boolean showCancelButton = false;
                boolean forNewAccount = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            showAddAccountButton = Maps.readBoolean(header, parcel);
                            break;
                        case 2:
                            showCancelButton = Maps.readBoolean(header, parcel);
                            break;
                        case 3:
                            forNewAccount = Maps.readBoolean(header, parcel);
                            break;
                        case 4:
                            prompt = Maps.readInt(header, parcel);
                            break;
                        case 1000:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new CredentialPickerConfig(versionCode, prompt, showAddAccountButton, showCancelButton, forNewAccount);
            }
            case 3: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int versionCode = 0;
                boolean passwordLoginSupported = false;
                boolean idTokenRequested = false;
                boolean requireUserMediation = false;
                String[] accountTypes = null;
                CredentialPickerConfig credentialPickerConfig = null;
                CredentialPickerConfig credentialHintPickerConfig = null;
                String serverClientId = null;
                String idTokenNonce = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            passwordLoginSupported = Maps.readBoolean(header, parcel);
                            break;
                        case 2:
                            accountTypes = Maps.createStringArray(header, parcel);
                            break;
                        case 3:
                            credentialPickerConfig = (CredentialPickerConfig) Maps.createParcelable(parcel, header,
                                    CredentialPickerConfig.CREATOR);
                            break;
                        case 4:
                            credentialHintPickerConfig = (CredentialPickerConfig) Maps.createParcelable(parcel, header,
                                    CredentialPickerConfig.CREATOR);
                            break;
                        case 5:
                            idTokenRequested = Maps.readBoolean(header, parcel);
                            break;
                        case 6:
                            serverClientId = Maps.createString(header, parcel);
                            break;
                        case 7:
                            idTokenNonce = Maps.createString(header, parcel);
                            break;
                        case '\b':
                            requireUserMediation = Maps.readBoolean(header, parcel);
                            break;
                        case 1000:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new CredentialRequest(versionCode, passwordLoginSupported, accountTypes, credentialPickerConfig,
                        credentialHintPickerConfig, idTokenRequested, serverClientId, idTokenNonce, requireUserMediation);
            }
            case 4: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int versionCode = 0;
                boolean emailAddressIdentifierSupported = false;
                boolean phoneNumberIdentifierSupported = false;
                boolean idTokenRequested = false;
                CredentialPickerConfig hintPickerConfig = null;
                String[] accountTypes = null;
                String serverClientId = null;
                String idTokenNonce = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            hintPickerConfig = (CredentialPickerConfig) Maps.createParcelable(parcel, header,
                                    CredentialPickerConfig.CREATOR);
                            break;
                        case 2:
                            emailAddressIdentifierSupported = Maps.readBoolean(header, parcel);
                            break;
                        case 3:
                            phoneNumberIdentifierSupported = Maps.readBoolean(header, parcel);
                            break;
                        case 4:
                            accountTypes = Maps.createStringArray(header, parcel);
                            break;
                        case 5:
                            idTokenRequested = Maps.readBoolean(header, parcel);
                            break;
                        case 6:
                            serverClientId = Maps.createString(header, parcel);
                            break;
                        case 7:
                            idTokenNonce = Maps.createString(header, parcel);
                            break;
                        case 1000:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new HintRequest(versionCode, hintPickerConfig, emailAddressIdentifierSupported,
                        phoneNumberIdentifierSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce);
            }
            case 5: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String accountType = null;
                String idToken = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            accountType = Maps.createString(header, parcel);
                            break;
                        case 2:
                            idToken = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new IdToken(accountType, idToken);
            }
            case 6: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean serverAuthCodeRequested = false;
                boolean idTokenRequested = false;
                boolean forceCodeForRefreshToken = false;
                ArrayList scopes = null;
                String serverClientId = null;
                Account account = null;
                String hostedDomain = null;
                String sessionId = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            scopes = Maps.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            serverClientId = Maps.createString(header, parcel);
                            break;
                        case 3:
                            serverAuthCodeRequested = Maps.readBoolean(header, parcel);
                            break;
                        case 4:
                            idTokenRequested = Maps.readBoolean(header, parcel);
                            break;
                        case 5:
                            account = (Account) Maps.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            hostedDomain = Maps.createString(header, parcel);
                            break;
                        case 7:
                            sessionId = Maps.createString(header, parcel);
                            break;
                        case '\b':
                            forceCodeForRefreshToken = Maps.readBoolean(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new AuthorizationRequest(scopes, serverClientId, serverAuthCodeRequested, idTokenRequested, account,
                        hostedDomain, sessionId, forceCodeForRefreshToken);
            }
            case 7: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String serverAuthCode = null;
                String accessToken = null;
                String idToken = null;
                ArrayList grantedScopes = null;
                GoogleSignInAccount googleSignInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            serverAuthCode = Maps.createString(header, parcel);
                            break;
                        case 2:
                            accessToken = Maps.createString(header, parcel);
                            break;
                        case 3:
                            idToken = Maps.createString(header, parcel);
                            break;
                        case 4:
                            grantedScopes = Maps.createStringList(header, parcel);
                            break;
                        case 5:
                            googleSignInAccount = (GoogleSignInAccount) Maps.createParcelable(parcel, header,
                                    GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            pendingIntent = (PendingIntent) Maps.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new AuthorizationResult(serverAuthCode, accessToken, idToken, grantedScopes, googleSignInAccount,
                        pendingIntent);
            }
            case 8: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean autoSelectEnabled = false;
                int theme = 0;
                BeginSignInRequest$PasswordRequestOptions passwordRequestOptions = null;
                BeginSignInRequest$GoogleIdTokenRequestOptions googleIdTokenRequestOptions = null;
                String sessionId = null;
                BeginSignInRequest$PasskeysRequestOptions passkeysRequestOptions = null;
                BeginSignInRequest$PasskeyJsonRequestOptions passkeyJsonRequestOptions = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            passwordRequestOptions = (BeginSignInRequest$PasswordRequestOptions) Maps.createParcelable(parcel,
                                    header, BeginSignInRequest$PasswordRequestOptions.CREATOR);
                            break;
                        case 2:
                            googleIdTokenRequestOptions = (BeginSignInRequest$GoogleIdTokenRequestOptions) Maps.createParcelable(
                                    parcel, header, BeginSignInRequest$GoogleIdTokenRequestOptions.CREATOR);
                            break;
                        case 3:
                            sessionId = Maps.createString(header, parcel);
                            break;
                        case 4:
                            autoSelectEnabled = Maps.readBoolean(header, parcel);
                            break;
                        case 5:
                            theme = Maps.readInt(header, parcel);
                            break;
                        case 6:
                            passkeysRequestOptions = (BeginSignInRequest$PasskeysRequestOptions) Maps.createParcelable(parcel,
                                    header, BeginSignInRequest$PasskeysRequestOptions.CREATOR);
                            break;
                        case 7:
                            passkeyJsonRequestOptions = (BeginSignInRequest$PasskeyJsonRequestOptions) Maps.createParcelable(
                                    parcel, header, BeginSignInRequest$PasskeyJsonRequestOptions.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest(passwordRequestOptions, googleIdTokenRequestOptions, sessionId,
                        autoSelectEnabled, theme, passkeysRequestOptions, passkeyJsonRequestOptions);
            }
            case 9: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) Maps.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInResult(pendingIntent);
            }
            case 10: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int theme = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            theme = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new GetPhoneNumberHintIntentRequest(theme);
            }
            case 11: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean requestVerifiedPhoneNumber = false;
                int theme = 0;
                String serverClientId = null;
                String hostedDomain = null;
                String sessionId = null;
                String nonce = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            serverClientId = Maps.createString(header, parcel);
                            break;
                        case 2:
                            hostedDomain = Maps.createString(header, parcel);
                            break;
                        case 3:
                            sessionId = Maps.createString(header, parcel);
                            break;
                        case 4:
                            nonce = Maps.createString(header, parcel);
                            break;
                        case 5:
                            requestVerifiedPhoneNumber = Maps.readBoolean(header, parcel);
                            break;
                        case 6:
                            theme = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new GetSignInIntentRequest(serverClientId, hostedDomain, sessionId, nonce, requestVerifiedPhoneNumber,
                        theme);
            }
            case 12: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean supported = false;
                boolean filterByAuthorizedAccounts = false;
                boolean requestVerifiedPhoneNumber = false;
                String serverClientId = null;
                String nonce = null;
                String linkedServiceId = null;
                ArrayList idTokenDepositionScopes = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            supported = Maps.readBoolean(header, parcel);
                            break;
                        case 2:
                            serverClientId = Maps.createString(header, parcel);
                            break;
                        case 3:
                            nonce = Maps.createString(header, parcel);
                            break;
                        case 4:
                            filterByAuthorizedAccounts = Maps.readBoolean(header, parcel);
                            break;
                        case 5:
                            linkedServiceId = Maps.createString(header, parcel);
                            break;
                        case 6:
                            idTokenDepositionScopes = Maps.createStringList(header, parcel);
                            break;
                        case 7:
                            requestVerifiedPhoneNumber = Maps.readBoolean(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$GoogleIdTokenRequestOptions(supported, serverClientId, nonce,
                        filterByAuthorizedAccounts, linkedServiceId, idTokenDepositionScopes, requestVerifiedPhoneNumber);
            }
            case 13: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean supported = false;
                String requestJson = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            supported = Maps.readBoolean(header, parcel);
                            break;
                        case 2:
                            requestJson = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$PasskeyJsonRequestOptions(requestJson, supported);
            }
            case 14: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean supported = false;
                byte[] challenge = null;
                String rpId = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            supported = Maps.readBoolean(header, parcel);
                            break;
                        case 2:
                            challenge = Maps.createByteArray(header, parcel);
                            break;
                        case 3:
                            rpId = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$PasskeysRequestOptions(supported, challenge, rpId);
            }
            case 15: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                boolean supported = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            supported = Maps.readBoolean(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new BeginSignInRequest$PasswordRequestOptions(supported);
            }
            case 16: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int theme = 0;
                PendingIntent consentPendingIntent = null;
                String tokenType = null;
                String serviceId = null;
                ArrayList scopes = null;
                String sessionId = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            consentPendingIntent = (PendingIntent) Maps.createParcelable(parcel, header,
                                    PendingIntent.CREATOR);
                            break;
                        case 2:
                            tokenType = Maps.createString(header, parcel);
                            break;
                        case 3:
                            serviceId = Maps.createString(header, parcel);
                            break;
                        case 4:
                            scopes = Maps.createStringList(header, parcel);
                            break;
                        case 5:
                            sessionId = Maps.createString(header, parcel);
                            break;
                        case 6:
                            theme = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SaveAccountLinkingTokenRequest(consentPendingIntent, tokenType, serviceId, scopes, sessionId,
                        theme);
            }
            case 17: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) Maps.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 18: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                SignInPassword signInPassword = null;
                String sessionId = null;
                int theme = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            signInPassword = (SignInPassword) Maps.createParcelable(parcel, header, SignInPassword.CREATOR);
                            break;
                        case 2:
                            sessionId = Maps.createString(header, parcel);
                            break;
                        case 3:
                            theme = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SavePasswordRequest(signInPassword, sessionId, theme);
            }
            case 19: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            pendingIntent = (PendingIntent) Maps.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            case 20: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String id = null;
                String displayName = null;
                String givenName = null;
                String familyName = null;
                Uri profilePictureUri = null;
                String password = null;
                String googleIdToken = null;
                String phoneNumber = null;
                PublicKeyCredential publicKeyCredential = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = Maps.createString(header, parcel);
                            break;
                        case 2:
                            displayName = Maps.createString(header, parcel);
                            break;
                        case 3:
                            givenName = Maps.createString(header, parcel);
                            break;
                        case 4:
                            familyName = Maps.createString(header, parcel);
                            break;
                        case 5:
                            profilePictureUri = (Uri) Maps.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            password = Maps.createString(header, parcel);
                            break;
                        case 7:
                            googleIdToken = Maps.createString(header, parcel);
                            break;
                        case '\b':
                            phoneNumber = Maps.createString(header, parcel);
                            break;
                        case '\t':
                            publicKeyCredential = (PublicKeyCredential) Maps.createParcelable(parcel, header,
                                    PublicKeyCredential.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password,
                        googleIdToken, phoneNumber, publicKeyCredential);
            }
            case 21: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String id = null;
                String password = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = Maps.createString(header, parcel);
                            break;
                        case 2:
                            password = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SignInPassword(id, password);
            }
            case 22: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                long timeoutMillis = 0L;
                int versionCode = 0;
                int httpMethod = 0;
                String url = null;
                byte[] body = null;
                Bundle headers = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            url = Maps.createString(header, parcel);
                            break;
                        case 2:
                            httpMethod = Maps.readInt(header, parcel);
                            break;
                        case 3:
                            timeoutMillis = Maps.readLong(header, parcel);
                            break;
                        case 4:
                            body = Maps.createByteArray(header, parcel);
                            break;
                        case 5:
                            headers = Maps.createBundle(header, parcel);
                            break;
                        case 1000:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, headers);
            }
            case 23: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int versionCode = 0;
                int googlePlayServicesStatusCode = 0;
                int statusCode = 0;
                PendingIntent recoveryAction = null;
                Bundle headers = null;
                byte[] body = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            googlePlayServicesStatusCode = Maps.readInt(header, parcel);
                            break;
                        case 2:
                            recoveryAction = (PendingIntent) Maps.createParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 3:
                            statusCode = Maps.readInt(header, parcel);
                            break;
                        case 4:
                            headers = Maps.createBundle(header, parcel);
                            break;
                        case 5:
                            body = Maps.createByteArray(header, parcel);
                            break;
                        case 1000:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new ProxyResponse(versionCode, googlePlayServicesStatusCode, recoveryAction, statusCode, headers,
                        body);
            }
            case 24: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int versionCode = 0;
                int type = 0;
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        case 2:
                            type = Maps.readInt(header, parcel);
                            break;
                        case 3:
                            bundle = Maps.createBundle(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new GoogleSignInOptionsExtensionParcelable(versionCode, type, bundle);
            }
            case 25: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                String consumerPackageName = null;
                GoogleSignInOptions googleSignInOptions = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            consumerPackageName = Maps.createString(header, parcel);
                            break;
                        case 5:
                            googleSignInOptions = (GoogleSignInOptions) Maps.createParcelable(parcel, header,
                                    GoogleSignInOptions.CREATOR);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SignInConfiguration(consumerPackageName, googleSignInOptions);
            }
            case 26: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                long expirationTimeSecs = 0L;
                int versionCode = 0;
                String id = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                String obfuscatedIdentifier = null;
                ArrayList grantedScopes = null;
                String givenName = null;
                String familyName = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        case 2:
                            id = Maps.createString(header, parcel);
                            break;
                        case 3:
                            idToken = Maps.createString(header, parcel);
                            break;
                        case 4:
                            email = Maps.createString(header, parcel);
                            break;
                        case 5:
                            displayName = Maps.createString(header, parcel);
                            break;
                        case 6:
                            photoUrl = (Uri) Maps.createParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = Maps.createString(header, parcel);
                            break;
                        case '\b':
                            expirationTimeSecs = Maps.readLong(header, parcel);
                            break;
                        case '\t':
                            obfuscatedIdentifier = Maps.createString(header, parcel);
                            break;
                        case '\n':
                            grantedScopes = Maps.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case '\u000b':
                            givenName = Maps.createString(header, parcel);
                            break;
                        case '\f':
                            familyName = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                        expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
            }
            case 27: {
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                int versionCode = 0;
                boolean idTokenRequested = false;
                boolean serverAuthCodeRequested = false;
                boolean forceCodeForRefreshToken = false;
                ArrayList scopes = null;
                Account account = null;
                String serverClientId = null;
                String hostedDomain = null;
                ArrayList extensions = null;
                String logSessionId = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            versionCode = Maps.readInt(header, parcel);
                            break;
                        case 2:
                            scopes = Maps.createTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 3:
                            account = (Account) Maps.createParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 4:
                            idTokenRequested = Maps.readBoolean(header, parcel);
                            break;
                        case 5:
                            serverAuthCodeRequested = Maps.readBoolean(header, parcel);
                            break;
                        case 6:
                            forceCodeForRefreshToken = Maps.readBoolean(header, parcel);
                            break;
                        case 7:
                            serverClientId = Maps.createString(header, parcel);
                            break;
                        case '\b':
                            hostedDomain = Maps.createString(header, parcel);
                            break;
                        case '\t':
                            extensions = Maps.createTypedList(parcel, header,
                                    GoogleSignInOptionsExtensionParcelable.CREATOR);
                            break;
                        case '\n':
                            logSessionId = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new GoogleSignInOptions(versionCode, scopes, account, idTokenRequested, serverAuthCodeRequested,
                        forceCodeForRefreshToken, serverClientId, hostedDomain, GoogleSignInOptions.zam(extensions),
                        logSessionId);
            }
            case 28: {
                String email = "";
                String userId = "";
                GoogleSignInAccount googleSignInAccount = null;
                final int validateObjectHeader = Maps.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    final int header = parcel.readInt();
                    switch ((char) header) {
                        case 4:
                            email = Maps.createString(header, parcel);
                            break;
                        case 7:
                            googleSignInAccount = (GoogleSignInAccount) Maps.createParcelable(parcel, header,
                                    GoogleSignInAccount.CREATOR);
                            break;
                        case '\b':
                            userId = Maps.createString(header, parcel);
                            break;
                        default:
                            Maps.skipUnknownField(header, parcel);
                            break;
                    }
                }
                Maps.ensureAtEnd(validateObjectHeader, parcel);
                return new SignInAccount(email, googleSignInAccount, userId);
            }
            default:
                break;
        }
        final int validateObjectHeader = Maps.validateObjectHeader(parcel);
        int versionCode = 0;
        int eventIndex = 0;
        String accountName = null;
        Account account = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            final int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    versionCode = Maps.readInt(header, parcel);
                    break;
                case 2:
                    eventIndex = Maps.readInt(header, parcel);
                    break;
                case 3:
                    accountName = Maps.createString(header, parcel);
                    break;
                case 4:
                    account = (Account) Maps.createParcelable(parcel, header, Account.CREATOR);
                    break;
                default:
                    Maps.skipUnknownField(header, parcel);
                    break;
            }
        }
        Maps.ensureAtEnd(validateObjectHeader, parcel);
        return new AccountChangeEventsRequest(versionCode, eventIndex, accountName, account);
    }
}
