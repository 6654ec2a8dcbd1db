#!/usr/bin/env bash
# Makes R.java (target/generated-sources/r) and the resource APK (target/resources.ap_) with Debian's aapt,
# from src/main/res and each unpacked AAR's res/ (aars/target/NAME/), for the compiler and Robolectric.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/app/target}
mkdir -p "$out/generated-sources/r"
args=(-S "$root/src/main/res")
pkgs=()
for d in "$root"/aars/target/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
# R of the in-tree MiSnap barcode library (its strings are in src/main/res).
pkgs+=(com.lanlazo.misnap.barcode)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$extra"
