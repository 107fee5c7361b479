#!/usr/bin/env bash
# Maven's generate-sources step: unpacks each AAR listed in target/aars.txt, puts its classes into
# target/classes, then one aapt run writes R (the app's, each library's and com.hbb20's) and the
# resources apk, and test_config.properties tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
target=$PWD/target
mkdir -p "$target/classes" "$target/generated-sources/r"
res=()
packages=com.hbb20
for file in $(tr ':' ' ' < "$target/aars.txt"); do
    aar=$target/aar/$(basename "$file" .aar)
    if [ ! -d "$aar" ]; then
        mkdir -p "$aar"
        (cd "$aar" && jar xf "$file")
        for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
        done
    fi
    [ -d "$aar/res" ] && res+=(-S "$aar/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res \
    "${res[@]}" --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_" --extra-packages "$packages"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.caltatia.pedometer.stepcounter.stayfit.caloriecounter
END
