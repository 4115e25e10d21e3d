#!/usr/bin/env bash
# Run by the build (antrun, generate-sources) as: aapt.sh TARGET FRAMEWORK_RES_APK.
# Unpacks the AARs that dependency:copy-dependencies left in TARGET/aars and TARGET/aars-test, puts their
# classes on the class paths, links the app's resources with theirs under aapt v1 (R and the resource apk)
# and writes the test config that Robolectric reads.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar
rm -rf "$unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
packages=()

unpack() { # unpack AAR CLASSES_DIR
    local dir=$unpacked/$(basename "$1" .aar)
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2" 
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 does not take <id name=".."/> nor format= on android: attributes, and wants every
        # @+id declared before layouts use it as @id.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' {} +
        mkdir -p "$dir/res/values"
        { echo '<resources>'
          { grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res" || true; } | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
          echo '</resources>'; } > "$dir/res/values/aapt_ids.xml"
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}

for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aars-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calratra.livewallpaper.videowallpaper.wallpaperapps
PROPS
