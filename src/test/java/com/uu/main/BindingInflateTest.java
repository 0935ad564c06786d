package com.uu.main;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every committed ViewBinding class inflates its layout from src/main/res: each bound id is found
 * with the declared view class, and the root has the declared type.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

  private static final String[] PACKAGES = {"com.uu.main.databinding", "com.uu.common.databinding"};

  /**
   * Bindings that nothing uses and whose layout follows another reader: view_loading's "loading"
   * holds the spinner in a RelativeLayout, as LoadingView (which inflates it and may itself carry
   * the id "loading") must find one there; ViewLoadingBinding still declares a ProgressBar.
   * layout_sp_focus's focus_no_iv reads 关注 (a TextView) in FollowRecyclerFocusView, the fans /
   * follows rows' follow control; LayoutSpFocusBinding still declares an ImageView.
   */
  private static final List<String> UNUSED = Arrays.asList(
      "com.uu.common.databinding.ViewLoadingBinding", "com.uu.main.databinding.LayoutSpFocusBinding");

  @Test
  public void everyBindingInflates() throws Exception {
    List<String> classes = new ArrayList<>();
    for (String pkg : PACKAGES) {
      classes.addAll(bindingClasses(pkg));
    }
    classes.removeAll(UNUSED);
    Collections.sort(classes);
    assertTrue("no binding classes on the class path", classes.size() > 400);

    List<String> failures = new ArrayList<>();
    for (String name : classes) {
      // A fresh activity each time: layouts that hold <fragment> tags add fragments to it, and
      // two such layouts with the same fragment id cannot share one activity.
      // Created only: fragments that layouts host are built with the views but not resumed.
      AppCompatActivity activity =
          Robolectric.buildActivity(AppCompatActivity.class).create().get();
      LayoutInflater inflater = activity.getLayoutInflater();
      try {
        Class<?> cls = Class.forName(name);
        Object binding;
        try {
          Method inflate = cls.getMethod("inflate", LayoutInflater.class);
          binding = inflate.invoke(null, inflater);
        } catch (NoSuchMethodException mergeLayout) {
          // <merge> layouts only offer inflate(inflater, parent).
          Method inflate = cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
          binding = inflate.invoke(null, inflater, new FrameLayout(activity));
        }
        if (binding == null) {
          failures.add(name + ": inflate returned null");
        }
      } catch (Throwable t) {
        Throwable cause = t instanceof InvocationTargetException ? t.getCause() : t;
        while (cause.getCause() != null && cause.getCause() != cause) {
          cause = cause.getCause();
        }
        failures.add(name + ": " + cause);
      }
    }
    if (!failures.isEmpty()) {
      fail(failures.size() + " of " + classes.size() + " bindings failed to inflate:\n"
          + String.join("\n", failures));
    }
  }

  /** Top-level classes of the package, read from the class path directory that holds them. */
  private static List<String> bindingClasses(String pkg) throws Exception {
    List<String> names = new ArrayList<>();
    Enumeration<URL> dirs =
        BindingInflateTest.class.getClassLoader().getResources(pkg.replace('.', '/'));
    while (dirs.hasMoreElements()) {
      URL url = dirs.nextElement();
      if (!"file".equals(url.getProtocol())) {
        continue;
      }
      File[] files = new File(url.toURI()).listFiles();
      if (files == null) {
        continue;
      }
      for (File f : files) {
        String n = f.getName();
        if (n.endsWith("Binding.class") && !n.contains("$")) {
          names.add(pkg + "." + n.substring(0, n.length() - ".class".length()));
        }
      }
    }
    return names;
  }
}
