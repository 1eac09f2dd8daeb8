#!/bin/bash
# Compiles the app's and the libraries' resources with aapt into R.java and a resource table for Robolectric.
set -e
# Kotlin finds a library's top-level functions (viewModelScope, lifecycleScope ...) through its META-INF/*.kotlin_module, so those files come along.
cd "$(dirname "$0")"
T=target
rm -rf $T/res-libs $T/generated-sources/r; mkdir -p $T/res-libs $T/generated-sources/r $T/test-classes/com/android/tools
RES=""; PKGS=""
for f in $T/aar/*.aar; do n=$(basename $f .aar); rm -rf $T/aar/$n; unzip -qo $f -d $T/aar/$n; unzip -qo $T/aar/$n/classes.jar -d $T/classes -x "META-INF/*"; unzip -qo $T/aar/$n/classes.jar "META-INF/*.kotlin_module" -d $T/classes 2>/dev/null || true; done
for d in $T/aar/*/; do
  n=$(basename $d)
  [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue
  cp -r $d/res $T/res-libs/$n
  RES="$RES -S $T/res-libs/$n"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
# aapt reads the older resource syntax: <id> tags become <item type="id">, android: attributes are not redeclared, and lStar (API 31) is unknown to its framework.
find $T/res-libs -name '*.xml' -path '*values*' | xargs sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; /<attr name="android:lStar"\/>/d'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages com.tv.base:com.lib.skin:com.tv.libflow$PKGS -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.garlatia.appstore
P
