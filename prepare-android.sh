#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and runs Debian's aapt to make R and
# the resources apk that Robolectric reads. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aars $T/generated-sources/r $T/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=(com.brilabex.aura com.brilabex.traffic)
i=0
for aar in $(tr ':' ' ' < $T/aar-classpath.txt); do
  i=$((i + 1))
  dir=$T/aars/$i
  if [ "$(cat $dir/.done 2>/dev/null)" != "$aar" ]; then
    rm -rf $dir && mkdir -p $dir
    unzip -qo "$aar" -d $dir
    echo "$aar" > $dir/.done
  fi
  for jar in $dir/classes.jar $dir/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'
  done
  if [ -d $dir/res ] && [ -n "$(ls -A $dir/res)" ]; then
    res_args+=(-S $dir/res)
  fi
  if { [ -d $dir/res ] && [ -n "$(ls -A $dir/res)" ]; } || [ -s $dir/R.txt ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1)")
  fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res_args[@]}" "${assets[@]}" -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.offlinegps.streetviews.offlinenavigation.offline.maps
PROPS
