#!/usr/bin/env bash
# Build step run by Maven in generate-sources (argument: the build directory).
# Maven puts no AAR on a class path, so this unpacks each AAR that copy-dependencies left in aars/:
# its classes go to classes/ (test AARs to test-classes/), its res/ to aapt. Debian's aapt then
# makes R for the app and for each library package that reads its own R, and the resource package
# that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
project=$(dirname "$target")
cd "$target"
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=()
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  mkdir -p "aar/$name"
  (cd "aar/$name" && jar xf "../../$f")
  dest=classes
  case "$name" in androidx.test*) dest=test-classes ;; esac
  for jar in "aar/$name/classes.jar" "aar/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$dest" && jar xf "../$jar"); fi
  done
  case "$name" in com.android.support*) if [ -d "aar/$name/res" ]; then res+=(-S "aar/$name/res"); fi ;; esac
done
aapt package -f -m --auto-add-overlay \
  -M "$project/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$project/src/main/res" "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:android.support.coordinatorlayout:android.support.v7.cardview \
  -J generated-sources/r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_custom_package=com.lordevan.learnthai
PROPS
