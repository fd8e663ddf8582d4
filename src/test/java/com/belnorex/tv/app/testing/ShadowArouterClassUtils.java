package com.belnorex.tv.app.testing;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init finds the kapt-generated route classes (ARouter$$Root$$module, $$Providers$$, $$Interceptors$$)
 * by scanning the APK's dex files, which a JVM does not have. This shadow lists the same package from the
 * JVM class path (directories and jars), so ARouter's own init registers roots, providers and interceptors.
 * Enabled for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowArouterClassUtils {

  @Implementation
  public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
    return classesInPackage(ShadowArouterClassUtils.class.getClassLoader(), packageName);
  }

  /** Names of the classes directly in packageName, from every class path directory and jar. */
  public static Set<String> classesInPackage(ClassLoader loader, String packageName) throws IOException {
    String path = packageName.replace('.', '/');
    Set<String> names = new TreeSet<>();
    Enumeration<URL> urls = loader.getResources(path);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      if ("file".equals(url.getProtocol())) {
        File[] files;
        try {
          files = new File(url.toURI()).listFiles();
        } catch (URISyntaxException e) {
          throw new IOException(e);
        }
        if (files == null) continue;
        for (File f : files) {
          String n = f.getName();
          if (f.isFile() && n.endsWith(".class")) {
            names.add(packageName + "." + n.substring(0, n.length() - 6));
          }
        }
      } else if ("jar".equals(url.getProtocol())) {
        JarURLConnection conn = (JarURLConnection) url.openConnection();
        conn.setUseCaches(false);
        try (JarFile jar = conn.getJarFile()) {
          Enumeration<JarEntry> entries = jar.entries();
          while (entries.hasMoreElements()) {
            String n = entries.nextElement().getName();
            if (n.startsWith(path + "/") && n.endsWith(".class") && n.indexOf('/', path.length() + 1) < 0) {
              names.add(n.substring(0, n.length() - 6).replace('/', '.'));
            }
          }
        }
      }
    }
    return names;
  }
}
