#!/bin/bash
# Run by Maven at generate-sources: fetches the AndroidX AARs, unpacks their classes into target/classes,
# links their res with the app's into target/app.apk and compiles their R (the app's is R.java).
set -e
cd "$(dirname "$0")"
A=target/aar
mkdir -p $A target/classes target/gen
get() { # group version artifacts...
  local g=$1 v=$2 a d
  shift 2
  for a; do
    d=$A/$a
    [ -f $d.aar ] || curl -sfLo $d.aar https://repo.maven.apache.org/maven2/${g//.//}/$a/$v/$a-$v.aar
    rm -rf $d && unzip -qo $d.aar -d $d && unzip -qo $d/classes.jar -d target/classes
    P=$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
    [ -d $d/res ] || continue
    S="$S -S $d/res"
    # aapt of Android 10 wants <item type="id"> for <id>, and knows no android:lStar (API 31).
    sed -i -e 's/<id name=/<item type="id" name=/' -e '/"android:lStar"/d' $d/res/values/values.xml 2>/dev/null || true
  done
}
get androidx.activity 1.9.3 activity activity-compose
get androidx.arch.core 2.2.0 core-runtime
get androidx.compose.animation 1.7.6 animation-core-android
get androidx.compose.foundation 1.7.6 foundation-android foundation-layout-android
get androidx.compose.material 1.7.6 material-ripple-android
get androidx.compose.material3 1.3.1 material3-android
get androidx.compose.runtime 1.7.6 runtime-android runtime-saveable-android
get androidx.compose.ui 1.7.6 ui-android ui-geometry-android ui-graphics-android ui-text-android \
  ui-tooling-preview-android ui-unit-android ui-util-android
get androidx.core 1.13.1 core
get androidx.customview 1.0.0 customview-poolingcontainer
get androidx.emoji2 1.3.0 emoji2
get androidx.lifecycle 2.8.3 lifecycle-runtime-android lifecycle-runtime-compose-android
get androidx.lifecycle 2.6.1 lifecycle-viewmodel lifecycle-viewmodel-savedstate
get androidx.savedstate 1.2.1 savedstate
get androidx.test 1.8.0 monitor
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P:1} -F target/app.apk -J target/gen
javac -nowarn -d target/classes $(find target/gen -name R.java ! -path '*/com/example/*')
