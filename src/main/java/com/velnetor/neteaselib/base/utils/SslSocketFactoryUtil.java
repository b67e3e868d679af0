/*
 * Builds an SSLSocketFactory whose TLS context trusts only the certificate packaged as a raw
 * resource. The certificate is read, logged by subject and placed alone in an empty key store.
 * That store seeds a TrustManagerFactory, whose trust managers initialize the context. Any checked
 * failure along the way is printed and the method returns null, so callers must handle a null
 * factory.
 */
package com.velnetor.neteaselib.base.utils;

import android.content.Context;

import com.velnetor.neteaselib.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 *   证书加载 辅助类
 */
public class SslSocketFactoryUtil {

	public static SSLSocketFactory createSslSocketFactory(Context context) {
		try {
			SSLSocketFactory sSLSocketFactory;
			InputStream inputStream = context.getResources().openRawResource(R.raw.velnetor);   //得到证书的输入流
			CertificateFactory certificateFactory = CertificateFactory.getInstance("");   //用证书工厂来获取证书
			Certificate certificate = certificateFactory.generateCertificate(inputStream);  //获取证书
			X509Certificate x509Certificate = (X509Certificate) certificate;
			LogUtil.logWithTag("X509Certificate", x509Certificate.getSubjectDN());
			String keyStoreType = KeyStore.getDefaultType();
			KeyStore keyStore = KeyStore.getInstance(keyStoreType);
			// load(null) creates an empty in-memory store, which must happen before any entry can
			// be set.
			keyStore.load(null);
			
			keyStore.setCertificateEntry(	"", certificate);  //将获取到的证书放入keystore中
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory trustManagerFactory
				= TrustManagerFactory.getInstance(tmfAlgorithm);
			trustManagerFactory.init(keyStore);       //用带有我们证书的keystore来 初始化 trustManagerFactory

			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Null key managers mean no client certificate is offered, and a null SecureRandom
			// selects the default source.
			sslContext.init(null, trustManagerFactory.getTrustManagers(), null);   //使用 trustManagerFactory 中的 trustManagers 来初始化 我们的SSLContext
			sSLSocketFactory = sslContext.getSocketFactory();   //从 sslContext 中获取 sSLSocketFactory

			return sSLSocketFactory;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
