#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unzips the AARs that copy-dependencies put in
# target/aars (their classes into target/classes, the test-only ones into target/test-classes),
# then links the app's resources with every AAR's through Debian's aapt into R.java and the
# resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/aapt
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/aapt
res=()
pkgs=()
for a in $t/aars/test/*.aar; do
    name=$(basename "$a" .aar)
    x=$t/aar/$name
    unzip -qo "$a" -d "$x"
    out=$t/test-classes
    if [ -e "$t/aars/main/$name.aar" ]; then
        out=$t/classes
        if [ -d "$x/res" ] && [ -n "$(ls "$x/res")" ]; then
            # aapt v1 reads no <id name="x"/> shorthand.
            find "$x/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$x/res")
        fi
        if [ -s "$x/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
        fi
    fi
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
        [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --custom-package com.lanvaria.allsnakevideostatus \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $t/generated-sources/aapt -F $t/app-resources.apk
