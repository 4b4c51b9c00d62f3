#!/bin/bash
# Unpacks the AAR dependencies, compiles resources with aapt and generates R classes.
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/generated-sources/r $T/classes
S=""; P=""
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p $T/aar/$n; unzip -qo "$f" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && unzip -qo $T/aar/$n/classes.jar -d $T/classes -x 'META-INF/*'
  [ -d $T/aar/$n/res ] && S="$S -S $T/aar/$n/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)"
done
# The bundled database: built from its SQL text when missing or older (written aside, then moved in place).
D=src/main/assets/databases/Ballistics.db
if [ ! $D -nt src/main/sql/Ballistics.sql ]; then
  mkdir -p $(dirname $D); rm -f $T/Ballistics.db
  sqlite3 $T/Ballistics.db < src/main/sql/Ballistics.sql
  mv -f $T/Ballistics.db $D
fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "${P#:}"
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=com.teltario.ballistics.android\n' "$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
