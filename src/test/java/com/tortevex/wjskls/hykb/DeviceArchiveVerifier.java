package com.tortevex.wjskls.hykb;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The device's part: reads an APK's signers as the device's package manager would. The
 * framework's own verifier needs the device's native zip and memory-mapping code, which the JVM
 * lacks, so this checks the APK's jar signature with the JDK: every entry must be signed and
 * match its digest.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class DeviceArchiveVerifier extends ShadowApplicationPackageManager {

    @Implementation
    @Override
    protected PackageInfo getPackageArchiveInfo(String path, int flags) {
        Set<Certificate> signers = new LinkedHashSet<>();
        try (JarFile jar = new JarFile(path, true)) {
            for (JarEntry entry : Collections.list(jar.entries())) {
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                jar.getInputStream(entry).readAllBytes();
                if (null == entry.getCertificates()) {
                    return null;
                }
                Collections.addAll(signers, entry.getCertificates());
            }
            if (signers.isEmpty()) {
                return null;
            }
            PackageInfo info = new PackageInfo();
            info.signatures = new Signature[signers.size()];
            int i = 0;
            for (Certificate signer : signers) {
                info.signatures[i++] = new Signature(signer.getEncoded());
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
