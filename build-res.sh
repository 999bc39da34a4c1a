#!/bin/bash
# Unpacks the AARs' classes (test AARs into test-classes) and makes R and the resource APK with
# Debian's aapt.
set -e
cd "$(dirname "$0")"
out=target/aar-x
mkdir -p "$out" target/classes target/test-classes target/generated-sources/r
res=() pkgs=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  d="$out/$(basename "$aar" .aar)"
  classes=target/classes
  [[ $aar == target/aar-test/* ]] && classes=target/test-classes
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
  if [ -d "$d/res" ] && [ "$classes" = target/classes ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/app.ap_
