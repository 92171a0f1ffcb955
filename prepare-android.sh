#!/usr/bin/env bash
# Run by Maven before javac (argument: the JDK's home). Maven puts no AAR on a class path, so this
# unpacks target/aar/*.aar, puts their classes.jar into target/classes, links src/main/res with their
# resources through Debian's aapt (R classes and the resource APK that Robolectric reads), builds the
# native stand-ins of stubs/native and writes Robolectric's test_config.properties.
set -euo pipefail
T=$PWD/target
JDK=$1
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/native" "$T/generated-sources/r"
res=()
pkgs=()
for aar in "$T"/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    if [ -f "$d/classes.jar" ]; then (cd "$T/classes" && jar xf "$d/classes.jar"); fi
    if [ -d "$d/res" ]; then
        # Debian's aapt takes no <id name="x"/> in values.
        find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/app.ap_" --extra-packages "$extra"

for lib in fmod fmodstudio amr-codec; do
    gcc -shared -fPIC -x c /dev/null -o "$T/native/lib$lib.so"
done
for lib in cocos2dcpp bootstrap; do
    gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/lib$lib.so" "stubs/native/$lib.c"
done

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > "$T/test-classes/com/android/tools/test_config.properties"
