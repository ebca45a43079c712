#!/usr/bin/env bash
# Puts the classes of the AAR dependencies on the class paths and makes R and the resources APK with aapt.
# Usage: resources.sh <project dir> <build dir>
set -euo pipefail
base=$1
target=$2
exploded=$target/aar-exploded
rm -rf "$exploded" "$target/aar-exploded-test"
mkdir -p "$exploded" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # <aar dir> <classes dir> <exploded dir>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$3/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] || continue
            listing=$(unzip -Z1 "$jar")
            if grep -qv '^META-INF/' <<<"$listing"; then
                unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
            fi
        done
    done
}
unpack "$target/aar/main" "$target/classes" "$exploded"
res_args=()
packages=()
for dir in "$exploded"/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ "$pkg" != android.support.transition ] && packages+=("$pkg")
done
unpack "$target/aar/test" "$target/test-classes" "$target/aar-exploded-test"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
