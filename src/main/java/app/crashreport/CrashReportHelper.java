/*
 * Implements several reporting and settings interfaces in one class, each method working on its
 * own inputs. collapseStackTrace shortens recursive stack traces, parseSettings turns a settings
 * JSON object into SettingsData with defaults for absent keys, and checkVersions compares a local
 * and a remote version number. getValue returns a flag or number chosen by kind, which no other
 * method reads. getIdentifier, reset and record do nothing beyond returning null or nothing.
 */
package app.crashreport;

import app.tasks.ShadowLayer;

import ballistics.service.AppGlobals;

import reporting.ReportLogger;
import reporting.ResultInfo;
import reporting.SessionConfig;
import reporting.VersionResolver;

import config.FeatureFlags;
import config.SettingsData;
import config.SettingsParser;

import hooks.ReportingHook;

import supply.ValueSupplier;

import environment.EnvironmentProvider;

import settings.SettingsProvider;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.F3;
import com.google.android.gms.internal.measurement.H3;
import com.google.android.gms.internal.measurement.K3;
import com.google.android.gms.internal.measurement.M3;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c4;
import com.google.android.gms.internal.measurement.d3;
import com.google.android.gms.internal.measurement.e4;
import com.google.android.gms.internal.measurement.g3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.i4;
import com.google.android.gms.internal.measurement.k4;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.o3_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportHelper implements ValueSupplier, ReportLogger, SettingsProvider, ShadowLayer, SettingsParser, EnvironmentProvider, ReportingHook {
   /**
    * Volatile so that a value written by one thread is seen by reads on other threads without
    * extra locking.
    */
   public static volatile CrashReportHelper instance;
   public final int kind;

   public CrashReportHelper(int kind) {
      this.kind = kind;
   }

   @Override
   public String getIdentifier() {
      return null;
   }

   @Override
   public void reset() {
   }

   @Override
   public void record(String name, long value) {
   }

   /**
    * Time since boot from a monotonic clock, so it does not jump when the wall clock is changed.
    */
   @Override
   public long elapsedRealtime() {
      return SystemClock.elapsedRealtime();
   }

   @Override
   public void configure(AppGlobals globals) {
      // Only the implicit null check is done: a null globals throws NullPointerException.
      globals.getClass();
   }

   // Removes repeated runs of stack frames, keeping at most ten copies of each run.
   @Override
   public StackTraceElement[] collapseStackTrace(StackTraceElement[] stackTrace) {
      // Maps each frame to the index where it was last seen; the gap to the current index is the
      // length of a candidate repeating run.
      HashMap<StackTraceElement, Integer> lastIndices = new HashMap<>();
      // The output can never be longer than the input, so this scratch array cannot overflow.
      StackTraceElement[] trimmed = new StackTraceElement[stackTrace.length];
      int trimmedLength = 0;
      // Counts copies of the current run kept so far; the first copy is kept as ordinary frames,
      // so at most nine more are appended.
      int repeatCount = 1;

      for(int index = 0; index < stackTrace.length; ++index) {
         StackTraceElement element = stackTrace[index];
         Integer previousIndex = lastIndices.get(element);
         int nextIndex = index;
         boolean repeated = false;
         if (previousIndex != null) {
            int blockLength = index - previousIndex;
            // The candidate run must fit in the frames still left, or it cannot repeat in full.
            if (index + blockLength <= stackTrace.length) {
               repeated = true;
               for(int offset = 0; offset < blockLength; ++offset) {
                  if (!stackTrace[previousIndex + offset].equals(stackTrace[index + offset])) {
                     repeated = false;
                     break;
                  }
               }

               if (repeated) {
                  if (repeatCount < 10) {
                     System.arraycopy(stackTrace, index, trimmed, trimmedLength, blockLength);
                     trimmedLength += blockLength;
                     ++repeatCount;
                  }
                  // The whole repeated block is skipped even when it is not copied, since the loop
                  // increment after the reassignment below lands on the frame just past it.
                  nextIndex = index + blockLength - 1;
               }
            }
         }

         // Any frame that does not start a repeat is kept and ends the current run, resetting the
         // copy count.
         if (!repeated) {
            trimmed[trimmedLength] = stackTrace[index];
            ++trimmedLength;
            repeatCount = 1;
         }

         lastIndices.put(element, index);
         index = nextIndex;
      }

      StackTraceElement[] result = new StackTraceElement[trimmedLength];
      System.arraycopy(trimmed, 0, result, 0, trimmedLength);
      // For example, a two-frame run repeated twelve times in a row keeps ten copies, 20 frames
      // instead of 24. When nothing was dropped the input array itself is returned.
      if (trimmedLength < stackTrace.length) {
         stackTrace = result;
      }

      return stackTrace;
   }

   @Override
   public SettingsData parseSettings(CrashReportHelper helper, JSONObject json) throws JSONException {
      json.optInt("settings_version", 0);
      // Cache lifetime in seconds, one hour by default; it only matters when expires_at is absent.
      int cacheDuration = json.optInt("cache_duration", 3600);
      double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0D);
      double backoffBase = json.optDouble("on_demand_backoff_base", 1.2D);
      int backoffStepDuration = json.optInt("on_demand_backoff_step_duration_seconds", 60);
      SessionConfig session;
      if (json.has("session")) {
         session = new SessionConfig(json.getJSONObject("session").optInt("max_custom_exception_events", 8));
      } else {
         // Without a session object the limit is always the default of 8.
         session = new SessionConfig((new JSONObject()).optInt("max_custom_exception_events", 8));
      }

      // Unlike the other keys, features is required: getJSONObject throws JSONException when it is
      // missing.
      JSONObject features = json.getJSONObject("features");
      FeatureFlags flags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
      long expiresAt;
      if (json.has("expires_at")) {
         expiresAt = json.optLong("expires_at");
      } else {
         // The 1000L factor makes the product a long, so large durations do not overflow int; with
         // the default 3600 the settings expire 3,600,000 ms from now.
         expiresAt = System.currentTimeMillis() + cacheDuration * 1000L;
      }

      return new SettingsData(expiresAt, session, flags, uploadRate, backoffBase, backoffStepDuration);
   }

   @Override
   public ResultInfo checkVersions(Context context, String name, VersionResolver resolver) {
      ResultInfo result = new ResultInfo();
      result.localVersion = resolver.getLocalVersion(context, name);
      result.remoteVersion = resolver.getRemoteVersion(context, name, true);
      int comparison;
      // Two zero versions give 0; otherwise 1 only when the remote version is higher, and -1 when
      // the local one is equal or higher, e.g. local 7 and remote 7 give -1, local 5 and remote 7
      // give 1.
      if (result.localVersion != 0 || result.remoteVersion != 0) {
         int localVersion = result.localVersion;
         int remoteVersion = result.remoteVersion;
         if (localVersion >= remoteVersion) {
            comparison = -1;
         } else {
            comparison = 1;
         }

         result.comparison = comparison;
      } else {
         result.comparison = 0;
      }

      return result;
   }

   // Reads the measurement flag selected by kind.
   @Override
   public Object getValue() {
      // The result type depends on kind: Long for 11, 24, 26 and 27, Integer for 18, 22, 23 and
      // the default, Boolean for the rest. A null value is never returned, since getClass or
      // longValue throws NullPointerException first.
      switch (this.kind) {
         case 11: {
            V2_2.l.get();
            Long value = (Long)X2_2.a.a();
            value.getClass();
            return value;
         }
         case 12: {
            c4.l.get();
            Boolean flag = (Boolean)e4.j.a();
            flag.getClass();
            return flag;
         }
         case 13: {
            c4.l.get();
            Boolean flag = (Boolean)e4.i.a();
            flag.getClass();
            return flag;
         }
         case 14: {
            c4.l.get();
            Boolean flag = (Boolean)e4.k.a();
            flag.getClass();
            return flag;
         }
         case 15: {
            i4.l.get();
            Boolean flag = (Boolean)k4.a.a();
            flag.getClass();
            return flag;
         }
         case 16: {
            m3_2.l.get();
            Boolean flag = (Boolean)o3_2.c.a();
            flag.getClass();
            return flag;
         }
         case 17: {
            K3.l.get();
            Boolean flag = (Boolean)M3.a.a();
            flag.getClass();
            return flag;
         }
         case 18: {
            V2_2.l.get();
            // The long is narrowed to int, so values outside the int range lose their high bits.
            return (int)((Long)X2_2.V.a()).longValue();
         }
         case 19: {
            g3_2.l.get();
            Boolean flag = (Boolean)i3_2.a.a();
            flag.getClass();
            return flag;
         }
         case 20: {
            F3.l.get();
            Boolean flag = (Boolean)H3.a.a();
            flag.getClass();
            return flag;
         }
         case 21: {
            c4.l.get();
            Boolean flag = (Boolean)e4.f.a();
            flag.getClass();
            return flag;
         }
         case 22: {
            V2_2.l.get();
            return (int)((Long)X2_2.S.a()).longValue();
         }
         case 23: {
            V2_2.l.get();
            return (int)((Long)X2_2.Y.a()).longValue();
         }
         case 24: {
            V2_2.l.get();
            Long value = (Long)X2_2.d0.a();
            value.getClass();
            return value;
         }
         case 25: {
            b3_2.l.get();
            Boolean flag = (Boolean)d3.b.a();
            flag.getClass();
            return flag;
         }
         case 26: {
            V2_2.l.get();
            Long value = (Long)X2_2.x.a();
            value.getClass();
            return value;
         }
         case 27: {
            V2_2.l.get();
            Long value = (Long)X2_2.w.a();
            value.getClass();
            return value;
         }
         case 28: {
            b3_2.l.get();
            Boolean flag = (Boolean)d3.c.a();
            flag.getClass();
            return flag;
         }
         // Every kind outside 11 to 28 lands here.
         default: {
            V2_2.l.get();
            return (int)((Long)X2_2.a0.a()).longValue();
         }
      }
   }
}
